package wallet.gem.com.gem.widget.guide.model;

/** Stand-in for NewbieGuide's highlight: the shapes a highlighted view is cut out in. */
public interface HighLight {
    enum Shape {
        RECTANGLE, ROUND_RECTANGLE
    }
}
