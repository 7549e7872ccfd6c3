/*
 * Data holder for one entry of a list dialog: the value to return, display fields and selection
 * state. The constructors that take a code derive the integer id from the value itself, via
 * IntValued or a cast to Integer. They route through assign, so position starts at -1 and visible
 * at true. toString shows the string resource for code rather than label.
 */
package app.dialog3;

import app.binding.ResourceUtils;
import app.support.IntValued;

public class ListItem<TResultEntity> {
    public TResultEntity value;
    public String label;
    public Boolean visible;
    public Boolean selected;
    public int id;
    public Integer code;
    public int weight;
    public boolean checked;
    public int position;
    public int depth;

    public ListItem(int id, TResultEntity value, String label, boolean checked) {
        super();
        this.id = id;
        this.value = value;
        this.label = label;
        this.checked = checked;
        // This constructor does not set code or weight, so code stays null and weight 0.
        this.position = -1;
        this.depth = -1;
        this.selected = false;
        this.visible = true;
    }

    public ListItem(TResultEntity value, int code, boolean selected) {
        super();
        this.setUpWith(toIntValue(value), value, code, selected, 0, false);
    }

    public ListItem(TResultEntity value, int code, int weight) {
        super();
        this.setUpWith(toIntValue(value), value, code, false, weight, false);
    }

    private int toIntValue(TResultEntity value) {
        // A value that is neither IntValued nor Integer throws ClassCastException, and a null
        // value throws on unboxing.
        return (value instanceof IntValued) ? ((IntValued) value).getIntValue() : (Integer) value;
    }

    private void setUp(int id, TResultEntity value, int code, int weight, boolean checked, int depth) {
        this.assign(id, value, code, false, weight, checked, depth);
    }

    private void setUpWith(int id, TResultEntity value, int code, boolean selected, int weight, boolean checked) {
        // Fixes depth at -1 for constructors that don't supply one.
        this.assign(id, value, code, selected, weight, checked, -1);
    }

    private void assign(int id, TResultEntity value, int code, boolean selected, int weight, boolean checked, int depth) {
        this.id = id;
        this.value = value;
        this.code = code;
        this.position = -1;
        this.depth = depth;
        this.selected = selected;
        this.checked = checked;
        this.weight = weight;
        this.visible = true;
    }

    public ListItem(TResultEntity value, int code, int weight, boolean checked, int depth) {
        super();
        setUp(toIntValue(value), value, code, weight, checked, depth);
    }

    @Override
    public String toString() {
        // Display text comes from code, not from label.
        return ResourceUtils.getResourceString(code);
    }
}
