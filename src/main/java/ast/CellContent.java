/*
 * Common base of cell contents; each subclass overrides Accept so that its own visit overload is
 * chosen.
 */
package ast;

import visitor.Visitor;

/**
 * Contenido de una celda: un texto (StringContent) o una expresión (ExpressionContent).
 */
public abstract class CellContent {
    public String Accept(Visitor v) {
        return v.visit(this);
    }
}
