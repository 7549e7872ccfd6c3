/*
 * One row of the procedure selection list. It is either a section header built from a title
 * string, marked isNew with id -1 and never selectable, or an entry copied from a JpkProcedure
 * together with its initial selection state.
 */
package app.selection;

import com.talronor.erpxt.base.model.jpk.JpkProcedure;
import com.talronor.erpxt.base.model.jpk.JpkProcedureType;

public class JpkProcedureItem {
    public Integer id;
    public String symbol;
    public String description;
    public JpkProcedureType type;
    private boolean selected;
    public boolean isNew;

    public JpkProcedureItem( String symbol) {
        this.symbol = symbol;
        this.isNew = true;
        this.id = -1;
        this.description = "";
        setSelected(false);
    }

    public JpkProcedureItem( JpkProcedure procedure, boolean isSelected) {
        this.id = procedure.Id;
        this.symbol = procedure.Symbol;
        this.description = procedure.getDescription();
        this.type = procedure.getType();
        // setSelected runs while isNew still holds its default false, so the selection is stored
        // before the flag is set.
        setSelected(isSelected);
        this.isNew = false;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Header rows ignore the call, so their selected flag stays false.
     */
    public void setSelected(boolean selected) {
        if (isNew)
            return;
        this.selected = selected;
    }
}
