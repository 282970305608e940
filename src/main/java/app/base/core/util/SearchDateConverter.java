/*
 * Two static entry points turn each source's tips into new SearchDate objects through one shared
 * builder. Each returns a fresh list that keeps the input order and holds only the tips that carry
 * a usable position.
 */
package app.base.core.util;

import com.amap.api.services.help.Tip;
import com.app.baseproduct.model.bean.GdInputTipP;
import com.app.baseproduct.model.bean.SearchDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the tips of AMap's SDK (domestic) and of the server (overseas) into places; a tip without
 * a position can't be shown on the map and is left out.
 */
public class SearchDateConverter {

    public static List<SearchDate> fromTips(List<Tip> tips) {
        List<SearchDate> list = new ArrayList<>();
        for (Tip tip : tips) {
            // The name, district and address are copied as they are, so any of them may be null in
            // the result.
            if (tip.getPoint() == null) continue;
            list.add(create(tip.getName(), tip.getDistrict(), tip.getAddress(),
                    tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
        }
        return list;
    }

    public static List<SearchDate> fromGdTips(GdInputTipP p) {
        List<SearchDate> list = new ArrayList<>();
        // A server answer with no tip list gives an empty list rather than null.
        if (p.getTips() == null) return list;
        for (GdInputTipP.Tip tip : p.getTips()) {
            // The server sends the location as "longitude,latitude", so "116.4,39.9" gives lat
            // 39.9 and lon 116.4. A null location becomes an empty array and so fails the length
            // check, as does text without a comma.
            String[] lngLat = tip.location == null ? new String[0] : tip.location.split(",");
            if (lngLat.length != 2) continue;
            list.add(create(tip.name, tip.district, tip.address,
                    Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
        }
        return list;
    }

    private static SearchDate create(String name, String district, String address, double lat, double lon) {
        SearchDate date = new SearchDate();
        date.name = name;
        date.district = district;
        date.address = address;
        date.lat = lat;
        date.lon = lon;
        return date;
    }
}
