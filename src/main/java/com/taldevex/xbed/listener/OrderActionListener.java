package com.taldevex.xbed.listener;

/**
 * Set on OrderExpandableAdapter. No member of it is called yet.
 */
public interface OrderActionListener {
}
