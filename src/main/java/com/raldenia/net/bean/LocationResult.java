/*
 * Plain holder of an address text, province, city, area and a latitude/longitude pair, with a
 * toString that prints every field.
 */
package com.raldenia.net.bean;

/**
 * A located address: the map service's text and region, and the coordinates.
 */
public class LocationResult {
    private String addres;
    private String province;
    private String city;
    private String area;
    /**
     * lat and lng are boxed Double, so they are null until set, and unboxing them to double before
     * that throws NullPointerException.
     */
    private Double lat;
    private Double lng;

    public String getAddres() {
        return addres;
    }

    public void setAddres(String addres) {
        this.addres = addres;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }


    @Override
    public String toString() {
        // Concatenation prints unset fields as null, so this works on a partly filled result.
        return "LocationResult{addres=" + addres + ", province=" + province + ", city=" + city + ", area=" + area
                + ", lat=" + lat + ", lng=" + lng + "}";
    }
}
