/*
 * Gates each launch behind a privacy dialog and a one-time permission request, then hands over to
 * MainActivity. Consent is kept in Storage under ADConfig.STORAGE_KEY and the permission step
 * under the key "CheckPermission"; when either is already stored, the matching step is skipped.
 * Each path that goes on, a refused permission included, ends in privacyAgreedAgree, which stores
 * consent, starts MainActivity and finishes this activity.
 */
package com.vallatia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.android.boot.MainActivity;
import com.utils.Storage;
import com.vivo.ADConfig;
import com.zls.xy.tkzx2.R;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity {
    public static StartActivity app;
    private final static int REQUEST_PERMISSIONS_CODE = 100;
    private List<String> mNeedRequestPMSList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        app = this;
        // Storage is initialised before the first isHas check reads it.
        Storage.init();

        if (!Storage.isHas(ADConfig.STORAGE_KEY)) {

            // The first listener is the agree path; the second asks for confirmation, where
            // agreeing also continues and closes the still-open privacy dialog, and the other
            // button quits.
            PrivacyDialog.Open(app, new DialogButtonListener() {
                @Override
                public void OnClick() {
                    CheckPermission();
                }
            }, new DialogButtonListener() {
                @Override
                public void OnClick() {
                    AlertDialog.Builder normalDialog =new AlertDialog.Builder(StartActivity.this);
                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("您确定吗?拒绝之后无法进入游戏！");
                    normalDialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CheckPermission();
                            PrivacyDialog.dialog.dismiss();
                        }
                    });
                    normalDialog.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitApp();
                        }
                    });
                    // 显示
                    normalDialog.show();
                }
            });
        } else {
            CheckPermission();
        }
    }

    public void CheckPermission() {
        // After the first pass the flag is stored, so later launches go straight on without
        // checking permissions.
        if (Storage.isHas("CheckPermission")) {
            privacyAgreedAgree();
            return;
        }

        // Each permission not yet granted is added to the request list.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // When a request is issued, moving on waits for onRequestPermissionsResult.
        if (mNeedRequestPMSList.size() != 0) {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        } else {
            // nothing to request, so no permission result will arrive
            privacyAgreedAgree();
        }
        // Written right after the request is issued, before the user answers.
        Storage.setBoolean("CheckPermission", true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are not inspected, so a denial still continues; other request codes are
        // ignored.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE: {
                privacyAgreedAgree();
            }break;
        }
    }

    public void exitApp() {
        new Handler().postDelayed(new Runnable(){
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 1000);
    }

    public void privacyAgreedAgree() {
        Storage.setBoolean(ADConfig.STORAGE_KEY, true);

        // This activity finishes after starting MainActivity, so back from the game does not
        // return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }
}
