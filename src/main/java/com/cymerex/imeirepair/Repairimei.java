/*
 * Writes the files saved by Backupimei back onto the two block partitions with root dd commands,
 * next to a banner ad and a button to Reboot. The restore runs only when savedInstanceState is
 * null, so a rotation does not write the partitions again.
 */
package com.cymerex.imeirepair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Repairimei extends Activity {
    Button rebootButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repairimei);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rebootButton=(Button)findViewById(R.id.buttonreboot2);
        rebootButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Repairimei.this, Reboot.class);
                Repairimei.this.startActivity(intent);
            }
        });

        //You need to allow root access for this app
        if (savedInstanceState == null) try {
            // Each dd is waited on, so the writes run in order; exit codes are not read, so a
            // missing source does not stop the chain, and mmcblk0p7 ends up holding the last
            // existing efs.bin.
            Runtime.getRuntime().exec("su -c dd if=/sdcard/external_sd/nv_backup/efs.bin of=/dev/block/mmcblk0p7").waitFor();
            Runtime.getRuntime().exec("su -c dd if=/storage/extSdCard/nv_backup/efs.bin of=/dev/block/mmcblk0p7").waitFor();
            Runtime.getRuntime().exec("su -c dd if=/sdcard/nv_backup/efs.bin of=/dev/block/mmcblk0p7").waitFor();
            Runtime.getRuntime().exec("su -c dd if=/storage/extSdCard/nv_backup/efs.img of=/dev/block/mmcblk0p3 bs=4096").waitFor();
            Toast.makeText(getApplicationContext(), "successfully completed.", Toast.LENGTH_LONG).show();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
