/*
 * Base of the constraint tree, which True, RelationalConstraint and LogicalConstraint extend.
 */
package ast;

import visitor.Visitor;

/**
 * Restricción de Cell sobre expresiones.
 */
public abstract class Constraint {
    public String Accept(Visitor v) {
        return v.visit(this);
    }
}
