/*
 * Stores the unary operator as its text, not as a token, unlike the binary and relational
 * operators.
 */
package ast;

import visitor.Visitor;

/**
 * Operador unario, por su valor ("-").
 */
public class UnaryOperator {
    private String valorOperador;

    public UnaryOperator(String valorOperador) {
        this.valorOperador = valorOperador;
    }

    public String getValorOperador() {
        return valorOperador;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}
