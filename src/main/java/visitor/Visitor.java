/*
 * Declares seventeen String-returning visit overloads, one per syntax node type; an implementation
 * such as Visitador fills them in to render a tree as text.
 */
package visitor;

import ast.BinaryExpression;
import ast.BinaryOperator;
import ast.CellContent;
import ast.Constant;
import ast.Constraint;
import ast.Expression;
import ast.ExpressionContent;
import ast.LogicalConstraint;
import ast.LogicalOperator;
import ast.Reference;
import ast.RelationalConstraint;
import ast.RelationalOperator;
import ast.StringContent;
import ast.Text;
import ast.True;
import ast.UnaryExpression;
import ast.UnaryOperator;

/**
 * Interfaz para implementar el patron Visitor, sobre Expression y Text.
 */
public interface Visitor {
    public String visit(CellContent cellContent);

    public String visit(StringContent stringContent);

    public String visit(ExpressionContent expressionContent);

    /**
     * Overloads are chosen by the argument's static type, so a node typed only as Expression or
     * Constraint reaches these base versions rather than a subtype's.
     */
    public String visit(Expression expression);

    public String visit(Constraint contraint);

    public String visit(Text text);

    public String visit(Constant constant);

    public String visit(BinaryExpression binaryExpression);

    public String visit(UnaryExpression unaryExpression);

    public String visit(Reference reference);

    public String visit(BinaryOperator binaryOperator);

    public String visit(UnaryOperator unaryOperator);

    public String visit(True trueConstraint);

    public String visit(RelationalOperator relationalOperator);

    public String visit(RelationalConstraint relationalConstraint);

    public String visit(LogicalOperator logicalOperator);

    public String visit(LogicalConstraint logicalConstraint);

}
