/*
 * Drives MyTableModel end to end: setValueAt writes the sheet to escenario.pl, the solver writes
 * to salida.txt, and the displayed values are read back. JUnit builds a new model for each test,
 * but the files on disk are shared between tests.
 */
package interfaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Runs in the project's folder, where formateado.pl is, with stubs/ on PATH (see the README).
 */
public class MyTableModelTest {
    /**
     * The grid is 255 by 255, and column 0 holds the row numbers, so column 1 is A and column 2 is
     * B.
     */
    private MyTableModel modelo = new MyTableModel(255, 255);

    @Test
    public void cadaCeldaSeEscribeEnPrologYSePinta() throws Exception {
        modelo.setValueAt("=A0*-2+1, A0 != 3 and (A0 > 1 or true)", 0, 2);
        modelo.setValueAt("\"hola\"", 0, 3);
        String escenario = new String(Files.readAllBytes(Paths.get("escenario.pl")));
        // Every binary operation is fully parenthesised and the unary minus is wrapped, so A0*-2+1
        // becomes ((A0*(-2))+1). The and becomes "," and the or becomes ";".
        assertTrue(escenario.contains("B0 .=. ((A0*(-2))+1),((A0.<>.3),((A0.>.1);true)),"));
        assertTrue(escenario.contains("C0 = \"hola\","));
        // The text cell is displayed without its quotes.
        assertEquals("hola", modelo.getValueAt(0, 3));
    }

    @Test
    public void lasFormulasSeResuelvenYSiguenALasCeldasQueNombran() {
        modelo.setValueAt("=5", 0, 1);
        modelo.setValueAt("=A0*2", 0, 2);
        assertEquals("10", modelo.getValueAt(0, 2));
        modelo.setValueAt("=7", 0, 1);
        // B0 follows A0: 5*2 gives 10, and after A0 changes to 7, 7*2 gives 14.
        assertEquals("14", modelo.getValueAt(0, 2));
        modelo.setValueAt("", 0, 2);
        assertEquals("", modelo.getValueAt(0, 2));
    }

    @Test
    public void unaCeldaSoloNombradaMuestraLoQueDicenLasRestricciones() {
        modelo.setValueAt("=C0+1, C0 > 2", 0, 1);
        // C0 is only referenced, never written, yet it gets the content "= C0", and its display
        // shows the constraint on it.
        assertEquals("= C0", modelo.getContenidoCeldaAt(0, 3));
        assertTrue(((String) modelo.getValueAt(0, 3)).contains("C0>2"));
    }

    @Test
    public void sinSolucionNoSePintaNada() throws Exception {
        modelo.setValueAt("=5", 0, 1);
        modelo.setValueAt("=A0, A0 < 0", 0, 2);
        // A0 is 5, but B0 requires A0 < 0, so the solver reports "no sol" and B0 stays empty.
        assertEquals("no sol", Files.readAllLines(Paths.get("salida.txt")).get(0));
        assertEquals("", modelo.getValueAt(0, 2));
    }

    @Test
    public void unErrorDeSintaxisDevuelveLaCeldaASuContenidoAnterior() {
        modelo.setValueAt("=5", 0, 1);
        modelo.setValueAt("=A0 +", 0, 1);
        // A syntax error leaves the previous content, "=5", in place instead of storing the broken
        // text.
        assertEquals("=5", modelo.getContenidoCeldaAt(0, 1));
    }

    @Test
    public void guardarYAbrirDevuelvenLasMismasCeldas() throws Exception {
        modelo.setValueAt("=5", 0, 1);
        modelo.setValueAt("\"hola\"", 2, 3);
        File fichero = File.createTempFile("hoja", ".txt");
        modelo.salvarEscenario(fichero.getPath());
        MyTableModel abierto = new MyTableModel(255, 255);
        abierto.pintaEscenarios(fichero.getPath());
        assertEquals("=5", abierto.getContenidoCeldaAt(0, 1));
        assertEquals("\"hola\"", abierto.getContenidoCeldaAt(2, 3));
        // Both models must also hold the same keys in their hash table.
        assertEquals(modelo.getTablaHash().keySet(), abierto.getTablaHash().keySet());
        try {
            // The parent of this path is a regular file, so the save fails. The model then opens a
            // dialog, which throws HeadlessException when there is no screen.
            modelo.salvarEscenario(fichero.getPath() + "/hoja.txt");
            fail();
        } catch (HeadlessException avisoAlUsuario) {
            // Without a screen, the dialog that tells the user throws this.
        }
    }

    @Test
    public void nuevoVaciaTodoMenosLosNumerosDeFila() {
        modelo.setValueAt("=5", 0, 1);
        modelo.cleanDataModel();
        assertEquals("", modelo.getContenidoCeldaAt(0, 1));
        assertEquals("", modelo.getValueAt(0, 1));
        // Column 0 keeps the row numbers after clearing, so row 3 still shows "3".
        assertEquals("3", modelo.getValueAt(3, 0));
        assertTrue(modelo.getTablaHash().isEmpty());
    }
}
