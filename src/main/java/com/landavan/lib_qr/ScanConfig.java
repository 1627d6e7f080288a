package com.landavan.lib_qr;

/**
 * What the scan screen offers: a flashlight switch, picking the code from an album image, and
 * zooming in on a code that is too small to read.
 */
public class ScanConfig {
    private boolean showFlashlight;
    private boolean showAlbumPick;
    private boolean cameraAutoZoom;

    public ScanConfig setShowFlashlight(boolean showFlashlight) {
        this.showFlashlight = showFlashlight;
        return this;
    }

    public ScanConfig setShowAlbumPick(boolean showAlbumPick) {
        this.showAlbumPick = showAlbumPick;
        return this;
    }

    public ScanConfig setCameraAutoZoom(boolean cameraAutoZoom) {
        this.cameraAutoZoom = cameraAutoZoom;
        return this;
    }

    boolean isShowFlashlight() {
        return showFlashlight;
    }

    boolean isShowAlbumPick() {
        return showAlbumPick;
    }

    boolean isCameraAutoZoom() {
        return cameraAutoZoom;
    }
}
