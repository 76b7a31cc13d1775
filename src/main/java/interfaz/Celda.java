/*
 * One cell of the sheet, with its row and column, the text the user typed and the text it
 * displays. Both strings start as "", never null, so callers can compare or concatenate them
 * without checking for null.
 */
package interfaz;

/**
 * Celda de la hoja: su posición, su contenido (una expresión de Cell, tal como se escribió) y el
 * valor que muestra. Ambos son "" en una celda nueva.
 */
public class Celda {
    private int fila;
    private int columna;
    private String contenidoCelda = "";
    private String valorMostradoCelda = "";

    public Celda(int fila, int columna) {
        this.fila = fila;
        this.columna = columna;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }

    public void setColumna(int columna) {
        this.columna = columna;
    }

    public String getContenidoCelda() {
        return contenidoCelda;
    }

    public void setContenidoCelda(String contenidoCelda) {
        this.contenidoCelda = contenidoCelda;
    }

    public String getValorMostradoCelda() {
        return valorMostradoCelda;
    }

    public void setValorMostradoCelda(String valorMostradoCelda) {
        this.valorMostradoCelda = valorMostradoCelda;
    }

    /**
     * Returns this same object, not a copy, so changes made through the result change this cell.
     */
    public Celda getCelda() {
        return this;
    }

    /**
     * Copia en esta celda la posición, el contenido y el valor mostrado de otra.
     */
    public void setCelda(Celda celda) {
        // The fields are copied one by one; strings are immutable, so later changes to the source
        // cell do not reach this one.
        fila = celda.fila;
        columna = celda.columna;
        contenidoCelda = celda.contenidoCelda;
        valorMostradoCelda = celda.valorMostradoCelda;
    }
}
