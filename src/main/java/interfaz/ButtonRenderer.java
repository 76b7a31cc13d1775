/*
 * Draws each cell as the same shared JButton, relabelled on every call. Concatenating with ""
 * turns a null value into the text "null" instead of throwing.
 */
package interfaz;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Pinta como un botón cada celda de la columna 0, la del número de fila.
 */
public class ButtonRenderer extends JButton implements TableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        setText("" + value);
        return this;
    }
}
