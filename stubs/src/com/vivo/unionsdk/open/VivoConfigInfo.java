package com.vivo.unionsdk.open;

/** Stand-in for the vivo account SDK's start options. */
public class VivoConfigInfo {
    public boolean passPrivacy;

    public void setPassPrivacy(boolean pass) {
        passPrivacy = pass;
    }
}
