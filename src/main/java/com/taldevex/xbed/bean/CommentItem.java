/*
 * An empty class; as written it carries no data of its own.
 */
package com.taldevex.xbed.bean;

public class CommentItem {
}
