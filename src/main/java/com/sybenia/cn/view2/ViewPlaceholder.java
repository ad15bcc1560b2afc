/*
 * An empty class with no fields or methods.
 */
package com.sybenia.cn.view2;

public class ViewPlaceholder
{
}
