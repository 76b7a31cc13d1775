/*
 * Shows a JTable backed by MyTableModel inside a scroll pane, and reads or writes the content of
 * the cell that holds the lead selection. getTextoEnCelda and setContenido store that row and
 * column in filaSeleccionada and columnaSeleccionada. keyPressed works on those stored values, so
 * it acts on the cell recorded by the last of those two calls, or row 0, column 0 before either
 * runs. Clicks on the table and some keys are re-posted to the system event queue as MOUSE_CLICKED
 * events whose source is this pane.
 */
package interfaz;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Solapa extends JScrollPane implements ActionListener, MouseListener, KeyListener {
    private MyTableModel modelo = new MyTableModel(255, 255);//crea un modelo de tabla
    private JTable tabla = new JTable(modelo);
    int filaModificada, columnaModificada;
    int filaSeleccionada;
    int columnaSeleccionada;

    public Solapa() {
        // The scroll pane passed up is only the initial view; setViewportView below replaces it
        // with the table.
        super(new JScrollPane(VERTICAL_SCROLLBAR_ALWAYS, HORIZONTAL_SCROLLBAR_ALWAYS));
        // Columns keep their own widths instead of being squeezed to the viewport, so wide sheets
        // scroll horizontally.
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Starts with row 0, column 1 selected, so the lead indices read by the getters are not -1
        // before the first click.
        tabla.changeSelection(0, 1, false, false);
        // Columns cannot be dragged, which keeps view column indices equal to model column
        // indices; the selection indices go straight to the model.
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(this);
        tabla.addKeyListener(this);
        this.setViewportView(tabla);
        tabla.setDefaultRenderer(JButton.class, new ButtonRenderer());
    }

    /**
     * Gives an empty string when either lead index is -1; otherwise it gives the model's stored
     * content of that cell.
     */
    public String getTextoEnCelda() {

        String textoEnCelda = "";
        filaSeleccionada = tabla.getSelectionModel().getLeadSelectionIndex();
        columnaSeleccionada = tabla.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        if (filaSeleccionada != -1 && columnaSeleccionada != -1) {
            textoEnCelda = modelo.getContenidoCeldaAt(filaSeleccionada, columnaSeleccionada);

        }
        return textoEnCelda;
    }

    /**
     * Establece el contenido de la celda seleccionada.
     */
    public void setContenido(String contenidoEdit) {
        // Does nothing when either lead index is -1; the indices read here are also kept for
        // keyPressed.
        filaSeleccionada = tabla.getSelectionModel().getLeadSelectionIndex();
        columnaSeleccionada = tabla.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        if (filaSeleccionada != -1 && columnaSeleccionada != -1) {
            modelo.setValueAt(contenidoEdit, filaSeleccionada, columnaSeleccionada);
        }

    }

    public Hashtable getModelTablaHash() {

        return modelo.getTablaHash();
    }

    public MyTableModel getModelo() {
        return modelo;
    }

    public int getFilaSeleccionada() {
        return tabla.getSelectionModel().getLeadSelectionIndex();
    }

    public int getColumnaSeleccionada() {
        return tabla.getColumnModel().getSelectionModel().getLeadSelectionIndex();
    }

    public String getSelectedColumnName() {
        return tabla.getColumnName(getColumnaSeleccionada());
    }

    public void actionPerformed(ActionEvent ev) {
    }

    //KeyListener
    public void keyTyped(KeyEvent ev) {
    }

    public void keyPressed(KeyEvent ev) {

        if (ev.getKeyCode() == KeyEvent.VK_ENTER ||
                ev.getKeyCode() == KeyEvent.VK_LEFT ||
                ev.getKeyCode() == KeyEvent.VK_RIGHT ||
                ev.getKeyCode() == KeyEvent.VK_DOWN ||
                ev.getKeyCode() == KeyEvent.VK_UP ||
                ev.getKeyCode() == KeyEvent.VK_F2) {
            // F2 copies the stored content into the cell's displayed value, writes the cell back
            // and repaints it, using the stored row and column rather than the current selection.
            if (ev.getKeyCode() == KeyEvent.VK_F2) {
                Celda laCelda =
                        modelo.getCelda(filaSeleccionada, columnaSeleccionada);
                String contenidoCelda = modelo.getContenidoCeldaAt(filaSeleccionada, columnaSeleccionada);
                laCelda.setValorMostradoCelda(contenidoCelda);
                modelo.setCelda(laCelda, filaSeleccionada, columnaSeleccionada);
                modelo.fireTableCellUpdated(filaSeleccionada, columnaSeleccionada);
            }
            // Navigation keys become a single click at 0,0 on this pane, so anything listening for
            // clicks here also reacts to keyboard moves.
            Toolkit.getDefaultToolkit().getSystemEventQueue().
                    postEvent(new MouseEvent(this, MouseEvent.MOUSE_CLICKED, ev.getWhen(),
                            ev.getModifiers(), 0, 0, 1, false));
        }
        // Runs for every key press, not just the listed keys.
        modelo.fireTableCellUpdated(filaSeleccionada, columnaSeleccionada);

    }

    public void keyReleased(KeyEvent evt) {
        // Enter also posts a click on release, so one Enter yields two clicks, one from keyPressed
        // and one here.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Toolkit.getDefaultToolkit().getSystemEventQueue().
                    postEvent(new MouseEvent(this, MouseEvent.MOUSE_CLICKED,
                            evt.getWhen(),
                            evt.getModifiers(), 0, 0, 1, false));
        }

        // getEditingRow returns -1 when no cell is being edited, which stores 0; while row 4 is
        // being edited, it stores 5.
        filaModificada = tabla.getEditingRow() + 1;
        columnaModificada = tabla.getEditingColumn();

    }


    //MouseListener
    public void mouseClicked(MouseEvent ev) {
        // Forwards the click with the same time, modifiers, position and click count, but with
        // this pane as source, so listeners on the pane see clicks made in the table.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new MouseEvent(this, MouseEvent.MOUSE_CLICKED, ev.getWhen(), ev
                        .getModifiers(), ev.getX(), ev.getY(), ev
                        .getClickCount(), false));
    }


    public void mousePressed(MouseEvent ev) {
    }

    public void mouseReleased(MouseEvent ev) {
    }

    public void mouseEntered(MouseEvent ev) {
    }

    public void mouseExited(MouseEvent ev) {
    }

}//Solapa
