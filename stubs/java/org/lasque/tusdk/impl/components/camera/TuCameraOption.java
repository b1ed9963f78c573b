// Stands in for TuSDK's camera options; only saving to the album matters to the plain camera.
package org.lasque.tusdk.impl.components.camera;

public class TuCameraOption {
    /** No face detection in the plain camera. */
    public boolean enableFaceDetection;
    private boolean saveToAlbum;

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    // The plain camera has no filters, volume keys, long touch or capture preview: these change nothing.
    public void setEnableFilters(boolean enable) {
    }

    public void setShowFilterDefault(boolean show) {
    }

    public void setEnableFilterConfig(boolean enable) {
    }

    public void setSaveLastFilter(boolean save) {
    }

    public void setAutoSelectGroupDefaultFilter(boolean select) {
    }

    public void setEnableFiltersHistory(boolean enable) {
    }

    public void setEnableOnlineFilter(boolean enable) {
    }

    public void setDisplayFiltersSubtitles(boolean display) {
    }

    public void setEnableCaptureWithVolumeKeys(boolean enable) {
    }

    public void setEnableLongTouchCapture(boolean enable) {
    }

    public void setEnablePreview(boolean enable) {
    }

    public TuCameraFragment fragment() {
        return new TuCameraFragment(saveToAlbum);
    }
}
