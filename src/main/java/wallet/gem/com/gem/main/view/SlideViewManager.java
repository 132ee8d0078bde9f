/*
 * A process-wide singleton records which AsWalletSlideView row is open and which is being dragged.
 * Rows call setDragging and clearDragging around a drag, and setOpened or clearOpened after a
 * release. closeOthers and closeOpened call close on the recorded row and then forget it. Both
 * references are held until they are cleared.
 */
package wallet.gem.com.gem.main.view;

public class SlideViewManager {

    private static SlideViewManager instance;
    private AsWalletSlideView openedSlide;
    private AsWalletSlideView draggingSlide; // 当前正在拖动的 ItemView

    private SlideViewManager() {
    }

    /**
     * The single instance is created on first use.
     */
    public static SlideViewManager getInstance() {
        if (instance == null) {
            synchronized (SlideViewManager.class) {
                if (instance == null) {
                    instance = new SlideViewManager();
                }
            }
        }
        return instance;
    }

    public void clearOpened() {
        openedSlide = null;
    }

    public void clearDragging() {
        draggingSlide = null;
    }

    public void closeOpened() {
        if (openedSlide != null) {
            openedSlide.close();
            openedSlide = null;
        }
    }

    public void setDragging(AsWalletSlideView slide) {
        draggingSlide = slide;
    }

    /**
     * 关闭其他打开的ItemView
     */
    public boolean closeOthers(AsWalletSlideView currentSlide) {
        // Returns true only when a different row was open and has just been closed.
        // AsWalletSlideView uses this so that such a tap only closes the other row.
        if (openedSlide != null && openedSlide != currentSlide) {
            openedSlide.close();
            openedSlide = null;
            return true;
        }
        return false;
    }

    /**
     * 判断是否有其他ItemView正在拖动
     */
    public boolean isOtherDragging(AsWalletSlideView currentSlide) {
        return draggingSlide != null && draggingSlide != currentSlide;
    }

    public boolean isDragging(AsWalletSlideView slide) {
        return draggingSlide != null && draggingSlide == slide;
    }

    // 设置当前打开的ItemView
    public void setOpened(AsWalletSlideView slide) {
        openedSlide = slide;
    }
}
