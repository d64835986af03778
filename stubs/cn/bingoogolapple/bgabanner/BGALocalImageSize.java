// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): the largest size local banner images are decoded at.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {

    final int maxWidth;
    final int maxHeight;

    /**
     * @param minWidth  the smallest width worth decoding at (not needed by the stand-in)
     * @param minHeight the smallest height worth decoding at (not needed by the stand-in)
     */
    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
