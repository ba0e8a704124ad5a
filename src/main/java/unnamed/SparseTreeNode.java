/*
 * Builds a trie keyed by codepoints. Each node maps a codepoint to a child node, and the node
 * reached by the last codepoint of a sequence stores that sequence's rasterizer in terminal.
 * insertPath walks or creates one level per codepoint.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTreeNode {
    public androidx.emoji2.text.TypefaceEmojiRasterizer terminal;
    public final SparseArray<SparseTreeNode> children;

			/**
			 * The argument is used only as the initial capacity of the children array.
			 */
			public SparseTreeNode(int depth) {
                children = new SparseArray<>(depth);
            }

            public final void insertPath(androidx.emoji2.text.TypefaceEmojiRasterizer codepointTable, int depth, int length) {
                int codepoint = codepointTable.getCodepointAt(depth);
                SparseTreeNode child = children.get(codepoint);
                if (child == null) {
                    child = new SparseTreeNode(1);
                    children.put(codepointTable.getCodepointAt(depth), child);
                }
                // The recursion stops when depth reaches length, so length is the index of the
                // last codepoint. Inserting three codepoints from depth 0 with length 2 creates or
                // reuses three levels and marks the third node. Inserting the same sequence again
                // overwrites terminal.
                if (length > depth) {
                    child.insertPath(codepointTable, depth + 1, length);
                } else {
                    child.terminal = codepointTable;
                }
            }
}
