/*
 * Public fields with no logic: groups starts as an empty list rather than null, while list stays
 * null and the counts stay 0 until set.
 */
package com.fenrotia.mobapad.http.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of shared configs grouped by game: the server sends list (game name -> configs), which
 * the app turns into groups.
 */
public class RecommendedConfig {
    public int status;
    public int page;
    public int page_count;
    public Map<String, List<DevConfigInfo>> list;
    public List<ShareConfigGroup> groups = new ArrayList<>();
}
