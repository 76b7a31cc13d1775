/*
 * Wraps the token of a comparison operator, so that a visitor reads the token itself through
 * getTokenOperador and Accept.
 */
package ast;

import analyzer.Token;

import visitor.Visitor;

/**
 * Operador == != > < con el token que lo representa.
 */
public class RelationalOperator {
    private Token tokenOperador;

    public RelationalOperator(Token tokenOperador) {
        this.tokenOperador = tokenOperador;
    }

    public Token getTokenOperador() {
        return tokenOperador;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}
