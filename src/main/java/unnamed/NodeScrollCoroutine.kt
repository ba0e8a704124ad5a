/*
 * Suspending pointer handler that waits for a press and acts only for pointer types 3 and 4. It
 * tracks that pointer until it lifts, is consumed, times out, sees event type 2, or moves farther
 * than touch slop from where it went down. Only the slop case goes on. If the handler is not
 * focused, it requests focus on the first FocusNode found in its own delegates or in its subtree.
 * It then calls onSlopExceeded and consumes that pointer's changes until release.
 */
package unnamed

suspend fun NodeHolder.nodeScrollCoroutine(scope: PointerInputTimeoutScope) {
    // Waits for a down that is still unconsumed, observed on the Initial pass.
    val down: DownloadItem = AwaitPointerEvent.awaitDown(scope, true, PassMode.Initial)
    val pointerType = down.pointerType
    val position = down.position
    if (pointerType == 3 || pointerType == 4) {
        // The position is a packed long: the high 32 bits hold the float bits of x and the low 32
        // bits those of y. boundsSize packs width and height the same way, but as ints.
        val xBits = (position shr 32).toInt()
        val yBits = (position and 0xffffffffL).toInt()
        val inside = Float.fromBits(xBits) >= 0.0f &&
                Float.fromBits(xBits) < (scope.density.boundsSize shr 32).toInt() &&
                Float.fromBits(yBits) >= 0.0f &&
                Float.fromBits(yBits) < (0xffffffffL and scope.density.boundsSize).toInt()
        // An unfocused handler whose press landed outside its bounds listens on the Main pass;
        // otherwise it stays on the Initial pass.
        val passMode = if (!focused && !inside) PassMode.Main else PassMode.Initial
        var moved: DownloadItem?
        while (true) {
            val event = scope.awaitPass(passMode)
            val list = event.changes
            var found: DownloadItem? = null
            // Picks the first change for the same pointer id that is still pressed and unconsumed;
            // if there is none, the pointer lifted or another handler consumed it, and tracking
            // ends.
            for (item in list) {
                val accept = !item.isConsumed() &&
                        UiHelpers4.areLongsEqual(item.id, down.id) &&
                        item.pressed
                if (accept) {
                    found = item
                    break
                }
            }
            moved = found
            if (moved == null) {
                break
            }
            // Time since the down: a down at 1000 ms and a change at 1500 ms give 500, which
            // abandons the gesture when timeoutMillis is 500 or less.
            val waitDistance: Long = moved.uptimeMillis - down.uptimeMillis
            if (waitDistance >= scope.layoutSize.timeoutMillis()) {
                moved = null
                break
            }
            if (event.type == 2) {
                moved = null
                break
            }
            // Straight-line distance from the down point: a move from (0,0) to (3,4) gives 5,
            // which exits with the change kept only if touchSlop is below 5; smaller moves keep
            // waiting.
            if (PackedOffset.getDistance(PackedOffset.minus(moved.position, down.position)) > scope.layoutSize.touchSlop()) {
                break
            }
        }
        if (moved == null) {
            return
        }
        if (!focused) {
            // Request focus on the first focus node found in this node or its subtree.
            var node: ModifierNode? = selfNode
            // Created lazily to hold extra delegates that carry kind bit 0x400 when more than one
            // is found, so that each is visited later.
            var stack: ObjectArrayList2<ModifierNode?>? = null
            while (true) {
                if (node == null) {
                    if (!selfNode.isAttached) {
                        ErrorThrower.throwIllegalState("visitChildren called on an unattached node")
                    }
                    // Subtree phase: the list starts with 16 slots and is popped from its end, so
                    // the walk is depth-first.
                    val queue = ObjectArrayList2<ModifierNode?>(arrayOfNulls(16))
                    val root = selfNode
                    val firstChild = root.child
                    if (firstChild == null) {
                        BufferUtil.addChildren(queue, root)
                    } else {
                        queue.add(firstChild)
                    }
                    l6@ while (true) {
                        var last = queue.size
                        if (last == 0) {
                            break
                        }
                        last--
                        val top: ModifierNode = queue.removeAt(last)!!
                        // Without bit 0x400 in aggregateChildKindSet, this node's chain is not
                        // searched and only its children are queued.
                        if ((top.aggregateChildKindSet and 0x400) == 0) {
                            BufferUtil.addChildren(queue, top)
                            continue
                        }
                        var current: ModifierNode? = top
                        // Follows child links to the first node carrying bit 0x400; reaching the
                        // end of the chain moves on to the next queued node.
                        l7@ while (true) {
                            if (current == null) {
                                continue@l6
                            }
                            if ((current.kindSet and 0x400) != 0) {
                                var branches: ObjectArrayList2<ModifierNode?>? = null
                                while (current != null) {
                                    // Same delegate walk as in the first phase; finding a
                                    // FocusNode ends the whole search through break@l7 and the
                                    // breaks after it.
                                    if (current is FocusNode) {
                                        FocusNode.requestFocus(current)
                                        break@l7
                                    }
                                    if ((current.kindSet and 0x400) != 0) {
                                        if (current is DelegatingNode3) {
                                            var delegate: ModifierNode? = current.delegate
                                            var matches = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    matches++
                                                    if (matches == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (branches == null) {
                                                            branches = ObjectArrayList2<ModifierNode?>(arrayOfNulls(16))
                                                        }
                                                        if (current != null) {
                                                            branches.add(current)
                                                            current = null
                                                        }
                                                        branches.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                    }
                                    current = BufferUtil.popOrNull(branches)
                                }
                                // If that node's delegates hold no FocusNode, the next queued node
                                // is taken and this node's children are not queued.
                                continue@l6
                            }
                            current = current.child
                        }
                        // Reached only after focus was requested, so it ends the subtree walk.
                        break
                    }
                    break
                } else {
                    if (node is FocusNode) {
                        FocusNode.requestFocus(node)
                        break
                    }
                    if ((node.kindSet and 0x400) != 0) {
                        if (node is DelegatingNode3) {
                            // Counts delegates that carry bit 0x400. A single match is followed
                            // directly; with two or more, all of them go onto the stack and are
                            // popped one by one.
                            var delegate = node.delegate
                            var matches = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    matches++
                                    if (matches == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ObjectArrayList2<ModifierNode?>(arrayOfNulls(16))
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (matches == 1) {
                                continue
                            }
                        }
                    }
                    // No match, or a node that does not delegate, moves to the next stacked
                    // delegate, or to null, which starts the subtree phase.
                    node = BufferUtil.popOrNull(stack)
                }
            }
        }
        // Consumes the change that crossed slop after notifying, so other handlers see it as used.
        onSlopExceeded.invoke()
        moved.consume()
        // Consume the remaining events of this pointer until it is released.
        while (true) {
            val event = scope.awaitPass(PassMode.Initial)
            var found: DownloadItem? = null
            for (item in event.changes) {
                val accept = !item.isConsumed() &&
                        UiHelpers4.areLongsEqual(item.id, down.id) &&
                        item.pressed
                if (accept) {
                    found = item
                    break
                }
            }
            // Stops once the pointer is no longer pressed or its change was consumed elsewhere.
            val twin: DownloadItem = found ?: break
            twin.consume()
        }
    }
}
