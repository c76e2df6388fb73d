package com.garreria.pizuoye.model;

import java.util.List;

/**
 * Plain result holder; total starts at 0, while items and message stay null until assigned.
 */
public final class ListResult {
    public List items;
    public String message;
    public int total = 0;
}
