/*
 * Contract for loading all trends stored in the trend table.
 */
package app.data.dao;

import app.data.Trend;

public interface TrendDao {

    public Trend[] getTrends();
}
