/*
 * Expandable group typed to ChildText items, so adapters can read getItems() as a list of
 * ChildText.
 */
package com.cyvirio.shengkai.myview.expandablelist;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class GroupText extends ExpandableGroup<ChildText> {
    public GroupText(String title, List<ChildText> items) {
        super(title, items);
    }
}
