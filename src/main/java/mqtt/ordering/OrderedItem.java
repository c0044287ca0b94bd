/*
 * Comparable against other OrderedItems, exposing two ReasonMap values: a reason map and a
 * property map.
 */
package mqtt.ordering;

import mqtt.util.ReasonMap;

public interface OrderedItem extends Comparable<OrderedItem> {
    ReasonMap getReasonMap();

    ReasonMap getPropertyMap();
}
