/*
 * Wraps the token of a logical connective and gives its Prolog form through toString.
 */
package ast;

import analyzer.CellParserConstants;
import analyzer.Token;

import visitor.Visitor;

/**
 * Operador lógico y / o. Su texto es la conectiva de Prolog: "," para y, ";" para o.
 */
public class LogicalOperator {
    private Token tokenOperador;

    public LogicalOperator(Token tokenOperador) {
        this.tokenOperador = tokenOperador;
    }

    /**
     * Only the AND kind maps to ","; every other token kind, or included, maps to ";".
     */
    public String toString() {
        return tokenOperador.kind == CellParserConstants.AND ? "," : ";";
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}
