/*
 * Wraps the token of an arithmetic operator, so that a visitor reaches the token itself through
 * getTokenOperador and Accept.
 */
package ast;

import analyzer.Token;

import visitor.Visitor;

/**
 * Operador + - * / con el token que lo representa.
 */
public class BinaryOperator {
    private Token tokenOperador;

    public BinaryOperator(Token tokenOperador) {
        this.tokenOperador = tokenOperador;
    }

    public Token getTokenOperador() {
        return tokenOperador;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}
