/*
 * Contract for loading the images attached to one trend id.
 */
package app.data.dao;

import app.data.TrendImage;

public interface TrendImageDao {

    TrendImage[] getTrendImages(int trendId);

}
