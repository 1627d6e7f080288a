// Stand-in for the Kuaishou content SDK's entry point: the load manager and the current page's player.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    /** The content page whose fragment is resumed; its video is "the current player". */
    static KsContentPage currentPage;

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void pauseCurrentPlayer() {
        if (currentPage != null) currentPage.pauseVideo();
    }

    public static void resumeCurrentPlayer() {
        if (currentPage != null) currentPage.resumeVideo();
    }
}
