/*
 * Value holder for one collage template: layoutResId is fixed at creation, and selected starts
 * false until setSelected changes it, so any rule that only one template is selected is left to
 * the callers.
 */
package app.layout;

/**
 * A collage template: the layout resource that holds its cells, and whether it is the chosen one.
 */
public class LayoutTemplate {
    public final int layoutResId;
    public boolean selected;

    public LayoutTemplate(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
