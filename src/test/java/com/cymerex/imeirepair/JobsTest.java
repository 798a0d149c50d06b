package com.cymerex.imeirepair;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.*;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    static final byte[] DATA = "efs".getBytes();

    static Path at(String path) throws Exception {
        Path file = Paths.get(System.getenv("DEVICE_ROOT"), path);
        Files.createDirectories(file.getParent());
        return file;
    }

    static void assertLands(byte[] bytes, Path file) throws Exception {
        for (int i = 0; i < 100 && !(Files.exists(file) && Arrays.equals(bytes, Files.readAllBytes(file))); i++) Thread.sleep(100);
        assertArrayEquals(bytes, Files.readAllBytes(file));
    }

    @Test
    public void backup() throws Exception {
        Files.write(at("dev/block/mmcblk0p7"), DATA);
        Path folder = at("sdcard/external_sd/nv_backup");
        buildActivity(Backupimei.class).setup();
        assertEquals("successfully completed.", ShadowToast.getTextOfLatestToast());
        assertLands(DATA, folder.resolve("efs.bin"));
    }

    @Test
    public void repair() throws Exception {
        Files.write(at("sdcard/efs.img"), DATA);
        Path partition = at("dev/block/mmcblk0p3");
        buildActivity(Repairimei.class).setup();
        assertLands(DATA, partition);
    }

    @Test
    public void reboot() throws Exception {
        Repairimei screen = buildActivity(Repairimei.class).setup().get();
        screen.findViewById(R.id.buttonreboot2).performClick();
        assertEquals(Reboot.class.getName(), shadowOf(screen).peekNextStartedActivity().getComponent().getClassName());
        buildActivity(Reboot.class).setup();
        assertLands("reboot\n".getBytes(), at("rebooted"));
    }
}
