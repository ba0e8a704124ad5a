/*
 * A one-argument callback that shares a Ref holder with its creator, with the behavior chosen by
 * kind. Kind 0 returns true when the held Bundle lacks the key, and also when no Bundle is held.
 * Kind 1 adds each visited node's info to a list in the holder. Any other kind stores the given
 * JSON element there.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;

import java.util.List;

import kotlinx.serialization.json.JsonElement;

public final class ResultCollector implements OneArgFunction {
  public final byte kind;
  public final kotlin.jvm.internal.Ref.ObjectRef holder;

  public ResultCollector(kotlin.jvm.internal.Ref.ObjectRef holder, byte kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object invoke(Object param) {
    byte b = this.kind;
    kotlin.jvm.internal.Ref.ObjectRef holder = this.holder;
    switch (b) {
      case 0: {
        String key = (String) param;
        key.getClass();
        Object value = holder.element;
        return value == null || !((Bundle) value).containsKey(key);
      }
      case 1: {
        TraversalNode node = (TraversalNode) param;
        node.getClass();
        TraversalNodeImpl owner = (TraversalNodeImpl) node;
        NodeInfo element = owner.info;
        List existing = (List) holder.element;
        if (existing != null) {
          existing.add(element);
        } else {
          // The first node creates the list, so an empty holder becomes a one-element list.
          existing = DelayHelper2.mutableListOf(new NodeInfo[]{element});
        }
        holder.element = existing;
        // The visited node's children are skipped, so only the top matching nodes are collected.
        return TraverseAction.SkipSubtreeAndContinueTraversal;
      }
      default: {
        JsonElement jsonElement = (JsonElement) param;

        jsonElement.getClass();
        holder.element = jsonElement;
        return Unit.INSTANCE;
      }
    }
  }
}
