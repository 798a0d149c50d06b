/*
 * Robolectric tests that run the backup, repair and reboot screens against a fake device tree
 * under the DEVICE_ROOT environment variable. Each test writes its input files under that root
 * before building the activity, then checks which bytes reach which paths. assertLands polls
 * because the expected file may be written after setup returns.
 */
package com.cymerex.imeirepair;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    static final byte[] DATA = "efs".getBytes();

    /**
     * Creates the parent folders so the caller can write or expect the file there.
     */
    static Path at(String path) throws Exception {
        Path file = Paths.get(System.getenv("DEVICE_ROOT"), path);
        Files.createDirectories(file.getParent());
        return file;
    }

    static void assertLands(byte[] bytes, Path file) throws Exception {
        // Polls every 100 ms, for about 10 s at most, until the file is long enough, then demands
        // exact contents.
        for (int i = 0; i < 100 && file.toFile().length() < bytes.length; i++) Thread.sleep(100);
        assertArrayEquals(bytes, Files.readAllBytes(file));
    }

    @Test
    public void backup() throws Exception {
        Files.write(at("dev/block/mmcblk0p7"), DATA);
        Path folder = at("sdcard/nv_backup");
        buildActivity(Backupimei.class).setup();
        assertLands(DATA, folder.resolve("efs.bin"));
    }

    @Test
    public void repair() throws Exception {
        // A 16 MiB file (1 << 24 bytes) sits beside two DATA copies, yet both partitions must end
        // up holding DATA.
        Files.write(at("sdcard/external_sd/nv_backup/efs.bin"), new byte[1 << 24]);
        Files.write(at("sdcard/nv_backup/efs.bin"), DATA);
        Path image = Files.write(at("storage/extSdCard/nv_backup/efs.img"), DATA);
        buildActivity(Repairimei.class).setup();
        // The image is cut to one byte before the second run, which gets a saved-state Bundle.
        Files.write(image, new byte[1]);
        buildActivity(Repairimei.class).setup(new android.os.Bundle());
        assertLands(DATA, at("dev/block/mmcblk0p7"));
        assertLands(DATA, at("dev/block/mmcblk0p3"));
    }

    @Test
    public void reboot() throws Exception {
        Repairimei screen = buildActivity(Repairimei.class).setup().get();
        screen.findViewById(R.id.buttonreboot2).performClick();
        // The button must start Reboot.
        assertEquals(".Reboot", shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName());
        buildActivity(Reboot.class).setup();
        assertLands("reboot\n".getBytes(), at("rebooted"));
    }
}
