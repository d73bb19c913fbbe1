package com.vivo;

import com.android.boot.MainActivity;
import com.zls.xy.tkzx2.R;

/**
 * The ad slot switches, shipped in res/values/config.xml.
 */
public class ConfigManager {
    private static int[] nainterImg;
    private static int[] interVideo;

    public static void InitConfig()
    {
        nainterImg = MainActivity.app.getResources().getIntArray(R.array.nainter_img);
        interVideo = MainActivity.app.getResources().getIntArray(R.array.inter_video);
    }
    // slot counts from 1, as in the game's messages.
    public static boolean isCanShowNainterImg(int slot)
    {
        return nainterImg[slot - 1] == 1;
    }
    public static boolean isCanShowInterVideo(int slot)
    {
        return interVideo[slot - 1] == 1;
    }
}
