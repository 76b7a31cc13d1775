/*
 * Builds the window. A bar shows the selected cell's name and editable content above the sheet's
 * tab, and the Archivo menu runs Nuevo, Abrir, Guardar and Salir on the Solapa's model. Every
 * event ends in actualizaCeldaSeleccionada, which rereads the name and the content from the
 * Solapa. This keeps the bar in step after edits, menu actions and clicks. The frame listens both
 * to the text field and to the menu items, and tells them apart in actionPerformed.
 */
package interfaz;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Ventana principal: una solapa con la hoja, encima el nombre y el contenido de la celda
 * seleccionada, y el menú Archivo.
 */
public class Principal extends JFrame implements ActionListener, MouseListener {
    private Solapa solapa = new Solapa();
    private JLabel nombreCelda = new JLabel();
    private JTextField contenidoCelda = new JTextField();
    private JFileChooser selector = new JFileChooser(".");

    public Principal() {
        super("Cell");
        JPanel celdaSeleccionada = new JPanel(new BorderLayout());
        celdaSeleccionada.add(nombreCelda, BorderLayout.WEST);
        celdaSeleccionada.add(contenidoCelda, BorderLayout.CENTER);
        JTabbedPane solapas = new JTabbedPane();
        solapas.addTab("Hoja 1", solapa);
        getContentPane().add(celdaSeleccionada, BorderLayout.NORTH);
        getContentPane().add(solapas, BorderLayout.CENTER);

        JMenu archivo = new JMenu("Archivo");
        // JMenu.add(String) creates a JMenuItem whose action command defaults to its label, which
        // is why actionPerformed compares the commands with these same strings.
        for (String opcion : new String[] {"Nuevo", "Abrir", "Guardar", "Salir"}) {
            archivo.add(opcion).addActionListener(this);
        }
        JMenuBar barra = new JMenuBar();
        barra.add(archivo);
        setJMenuBar(barra);

        // Solapa reposts clicks and navigation keys on the grid as clicks on itself.
        solapa.addMouseListener(this);
        // Pressing Enter in the field fires actionPerformed with the field as the source.
        contenidoCelda.addActionListener(this);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(800, 600);
        // Called once here so that the bar shows the initial selection before any event arrives.
        actualizaCeldaSeleccionada();
    }

    private void actualizaCeldaSeleccionada() {
        // The name is the column name followed by the row, with a trailing space as padding before
        // the field; for example column B and row 3 give "B3 ".
        nombreCelda.setText(solapa.getSelectedColumnName() + solapa.getFilaSeleccionada() + " ");
        contenidoCelda.setText(solapa.getTextoEnCelda());
    }

    public void actionPerformed(ActionEvent ev) {
        // The source is tested first because a JTextField with no command set uses its own text as
        // the action command, so typing "Nuevo" and pressing Enter must not be read as the menu
        // item.
        if (ev.getSource() == contenidoCelda) {
            // Solves the sheet and paints every value.
            solapa.setContenido(contenidoCelda.getText());
            // The refresh must come after setContenido so that the field shows what the model
            // kept, which may differ from what was typed.
            actualizaCeldaSeleccionada();
        } else if (ev.getActionCommand().equals("Nuevo")) {
            solapa.getModelo().cleanDataModel();
            actualizaCeldaSeleccionada();
        } else if (ev.getActionCommand().equals("Abrir")) {
            if (selector.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                // Guardar has no refresh after it, because saving changes nothing on screen.
                solapa.getModelo().pintaEscenarios(selector.getSelectedFile().getPath());
                actualizaCeldaSeleccionada();
            }
        } else if (ev.getActionCommand().equals("Guardar")) {
            if (selector.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                solapa.getModelo().salvarEscenario(selector.getSelectedFile().getPath());
            }
        } else if (ev.getActionCommand().equals("Salir")) {
            System.exit(0);
        }
    }

    //MouseListener
    public void mouseClicked(MouseEvent ev) {
        // Clicks, and the navigation keys that Solapa reposts as clicks, only change the
        // selection, so a refresh of the bar is all they need.
        actualizaCeldaSeleccionada();
    }

    public void mousePressed(MouseEvent ev) {
    }

    public void mouseReleased(MouseEvent ev) {
    }

    public void mouseEntered(MouseEvent ev) {
    }

    public void mouseExited(MouseEvent ev) {
    }

    public static void main(String[] args) {
        // The frame is built and shown on the event dispatch thread, where Swing components must
        // be created.
        SwingUtilities.invokeLater(() -> new Principal().setVisible(true));
    }
}
