package app.data;

public class TrendImage {

    /**
     * Only the image url is stored; TrendImageDaoImpl fills it from the url column.
     */
    public String url;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // The trend id is not kept on the image.
    public void setTrendId(int trendId) {
    }
}
