/*
 * Syntax-tree statement node named "use" that holds a keyword string and four operand nodes.
 */
package unnamed;

public final class UseStatement extends StatementNode {
    public String keyword;
    public SyntaxNode firstOperand;
    public SyntaxNode secondOperand;
    public SyntaxNode thirdOperand;
    public SyntaxNode fourthOperand;

    @Override
    public final String getName() {
        return "use";
    }
}
