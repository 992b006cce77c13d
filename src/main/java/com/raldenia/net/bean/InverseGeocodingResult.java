/*
 * Reverse-geocoding answer mapped into three nested holders. regeocode gives the formatted address
 * and an AddressComponent. AddressComponent gives province, city, district and a StreetNumber
 * carrying the location text. Reaching coordinates means walking regeocode, addressComponent and
 * streetNumber, and each of them is null when never set.
 */
package com.raldenia.net.bean;

/**
 * The map service's reverse-geocoding answer.
 */
public class InverseGeocodingResult {
    /**
     * The only top-level field; when regeocode is null there is nothing else to read.
     */
    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    public void setRegeocode(Regeocode regeocode) {
        this.regeocode = regeocode;
    }

    public static class Regeocode {
        private String formatted_address;
        private AddressComponent addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponent addressComponent) {
            this.addressComponent = addressComponent;
        }

    }

    public static class AddressComponent {
        /**
         * Region names are plain strings, null when never set.
         */
        private String province;
        private String city;
        private String district;
        private StreetNumber streetNumber;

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

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public StreetNumber getStreetNumber() {
            return streetNumber;
        }

        public void setStreetNumber(StreetNumber streetNumber) {
            this.streetNumber = streetNumber;
        }

    }

    /**
     * location is "lng,lat".
     */
    public static class StreetNumber {
        /**
         * Splitting on the comma puts longitude first: "12.5,34.25" gives lng 12.5 at index 0 and
         * lat 34.25 at index 1. This is the reverse of LocationResult's lat, lng field order.
         */
        private String location;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

    }
}
