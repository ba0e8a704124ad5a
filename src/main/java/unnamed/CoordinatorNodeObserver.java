/*
 * Reacts to a tracked node by pushing its values into a NodeTracker, skipping nodes whose depth is
 * Integer.MAX_VALUE. It commits a dirty snapshot and reports each pending key and integer value
 * against the node's own coordinator. It then follows q links, starting from that coordinator's q,
 * and re-reports every stored key of each coordinator it passes. The walk stops on reaching the
 * root's coordinator, which itself is not reported.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.node.NodeCoordinator;

import java.util.Iterator;
import java.util.Map;

public final class CoordinatorNodeObserver extends LambdaBase
    implements OneArgFunction
{

    final NodeTracker tracker;

    @Override
    public final Object invoke(Object obj)
    {
        TrackedNode node = (TrackedNode)obj;
        if(node.getDepth() != 0x7fffffff)
        {
            if(node.getSnapshot().dirty)
                node.commit();
            Map.Entry entry;
            NodeKey key;
            NodeCoordinator coordinator;
            NodeTracker owner;
            // The update clause runs after each loop body, so every pending entry reaches
            // updateNode.
            for(Iterator iterator = node.getSnapshot().pending.entrySet().iterator(); iterator.hasNext(); owner.updateNode(key, ((Number)entry.getValue()).intValue(), node.getCoordinator()))
            {
                entry = (Map.Entry)iterator.next();
                key = (NodeKey)entry.getKey();
                owner = tracker;
            }

            // Walk outwards until the root's coordinator is reached
            for(coordinator = node.getCoordinator().q; !coordinator.equals(tracker.root.getCoordinator()); coordinator = coordinator.q)
            {
                for(Iterator keys = tracker.getNodeMap(coordinator).keySet().iterator(); keys.hasNext(); tracker.updateNode(key, tracker.getNodeValue(coordinator, key), coordinator))
                    key = (NodeKey)keys.next();

            }

        }
        return Unit.INSTANCE;
    }

    public CoordinatorNodeObserver(NodeTracker tracker)
    {
        super(1);
        this.tracker = tracker;
    }
}
