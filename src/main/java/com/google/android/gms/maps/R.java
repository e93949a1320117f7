package com.google.android.gms.maps;

public final class R {

    public static final class attr {
        public static int ambientEnabled = 2130968633;
        public static int backgroundColor = 2130968659;
        public static int cameraBearing = 2130968742;
        public static int cameraMaxZoomPreference = 2130968743;
        public static int cameraMinZoomPreference = 2130968744;
        public static int cameraTargetLat = 2130968745;
        public static int cameraTargetLng = 2130968746;
        public static int cameraTilt = 2130968747;
        public static int cameraZoom = 2130968748;
        public static int latLngBoundsNorthEastLatitude = 2130969278;
        public static int latLngBoundsNorthEastLongitude = 2130969279;
        public static int latLngBoundsSouthWestLatitude = 2130969280;
        public static int latLngBoundsSouthWestLongitude = 2130969281;
        public static int liteMode = 2130969388;
        public static int mapColorScheme = 2130969394;
        public static int mapId = 2130969395;
        public static int mapType = 2130969396;
        public static int useViewLifecycle = 2130969980;
        public static int uiCompass = 2130969967;
        public static int uiMapToolbar = 2130969968;
        public static int uiRotateGestures = 2130969969;
        public static int uiScrollGestures = 2130969970;
        public static int uiScrollGesturesDuringRotateOrZoom = 2130969971;
        public static int uiTiltGestures = 2130969972;
        public static int uiZoomControls = 2130969973;
        public static int uiZoomGestures = 2130969974;
        public static int zOrderOnTop = 2130970012;


        private attr() {
        }
    }

    public static final class id {
        public static int dark = 2131362002;
        public static int follow_system = 2131362098;
        public static int hybrid = 2131362147;
        public static int light = 2131362210;
        public static int none = 2131362335;
        public static int normal = 2131362338;
        public static int satellite = 2131362443;
        public static int terrain = 2131362535;

        private id() {
        }
    }

    public static final class styleable {
        public static int[] MapAttrs = {R.attr.ambientEnabled, R.attr.backgroundColor, R.attr.cameraBearing, R.attr.cameraMaxZoomPreference, R.attr.cameraMinZoomPreference, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.latLngBoundsNorthEastLatitude, R.attr.latLngBoundsNorthEastLongitude, R.attr.latLngBoundsSouthWestLatitude, R.attr.latLngBoundsSouthWestLongitude, R.attr.liteMode, R.attr.mapColorScheme, R.attr.mapId, R.attr.mapType, R.attr.uiCompass, R.attr.uiMapToolbar, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiScrollGesturesDuringRotateOrZoom, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static int MapAttrs_ambientEnabled = 0;
        public static int MapAttrs_backgroundColor = 1;
        public static int MapAttrs_cameraBearing = 2;
        public static int MapAttrs_cameraMaxZoomPreference = 3;
        public static int MapAttrs_cameraMinZoomPreference = 4;
        public static int MapAttrs_cameraTargetLat = 5;
        public static int MapAttrs_cameraTargetLng = 6;
        public static int MapAttrs_cameraTilt = 7;
        public static int MapAttrs_cameraZoom = 8;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static int MapAttrs_liteMode = 13;
        public static int MapAttrs_mapColorScheme = 14;
        public static int MapAttrs_mapId = 15;
        public static int MapAttrs_mapType = 16;
        public static int MapAttrs_uiCompass = 17;
        public static int MapAttrs_uiMapToolbar = 18;
        public static int MapAttrs_uiRotateGestures = 19;
        public static int MapAttrs_uiScrollGestures = 20;
        public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;
        public static int MapAttrs_uiTiltGestures = 22;
        public static int MapAttrs_uiZoomControls = 23;
        public static int MapAttrs_uiZoomGestures = 24;
        public static int MapAttrs_useViewLifecycle = 25;
        public static int MapAttrs_zOrderOnTop = 26;

        private styleable() {
        }
    }

    private R() {
    }
}
