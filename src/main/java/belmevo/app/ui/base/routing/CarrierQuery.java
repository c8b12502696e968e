package belmevo.app.ui.base.routing;

import android.text.TextUtils;

import java.util.List;

import belmevo.app.globals.keys.EventStrings;
import belmevo.app.resource.AppService;
import belmevo.app.resource.ResourceTable;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.resource.keys.CarrierKeys;
import belmevo.app.resource.keys.CarrierNames;
import belmevo.app.resource.keys.Carriers;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.trackresult.item.TrackEventItem;

/**
 * Looks up carriers in the carrier tables of AppService and formats a record's carrier and
 * status texts. Ids from 100001 up are express carriers (Carrier/express, six digits); lower ids
 * are postal carriers (Carrier/postal, five digits). Id 0 means no carrier was chosen.
 */
public class CarrierQuery {
    private static final String WEBSITE = "website";
    private final AppService appService;

    public CarrierQuery(AppService appService) {
        this.appService = appService;
    }

    private boolean isExpress(int carrierId) {
        return carrierId > 100000;
    }

    private ResourceTable table(int carrierId) {
        return appService.getTable(isExpress(carrierId) ? Carriers.class : CarrierKeys.class);
    }

    private String key(int carrierId) {
        return isExpress(carrierId) ? ResourceUtils.formatSixDigits(carrierId) : ResourceUtils.formatFiveDigits(carrierId);
    }

    /**
     * The carrier's name, or "" for id 0 or an id the tables don't hold.
     */
    public String getName(int carrierId) {
        if (carrierId <= 0) {
            return "";
        }
        String name = table(carrierId).getValue(key(carrierId), isExpress(carrierId) ? Carriers.fullName.constant : CarrierKeys.Key.constant);
        return name == null ? "" : name;
    }

    public String getCarrierName(int carrierId) {
        return getName(carrierId);
    }

    /**
     * The carrier's website as an http(s) address, or "" when it has none.
     */
    public String getWebsite(int carrierId) {
        if (carrierId <= 0) {
            return "";
        }
        String site = table(carrierId).getValue(key(carrierId), WEBSITE);
        if (TextUtils.isEmpty(site)) {
            return "";
        }
        return site.startsWith("http://") || site.startsWith("https://") ? site : "http://" + site;
    }

    /**
     * The name of a country of the carrier tables (four-digit key), or "" for 0 or an unknown id.
     */
    public String getCountryName(int countryId) {
        String key = ResourceUtils.formatFourDigits(countryId);
        if (countryId <= 0 || !appService.getTable(CarrierNames.class).containsKey(key)) {
            return "";
        }
        String name = CarrierNames.Name.lookup(key);
        return name == null ? "" : name;
    }

    /**
     * The description line of a postal carrier row: the postal table's index is the carrier's
     * country, so this is that country's name.
     */
    public String getDescription(int index) {
        return getCountryName(index);
    }

    private String stateKey(TrackRecord record) {
        Integer state = record.getPackageState();
        return ResourceUtils.formatTwoDigits(state == null ? 0 : state);
    }

    /**
     * The list row's status: the latest event (its translation when the list item holds one), or
     * the package state's name when there is no event.
     */
    public String getStatusText(TrackRecord record, String translation) {
        String event = record.getLatestEventDetail();
        if (TextUtils.isEmpty(event)) {
            return EventStrings.stateName.lookup(stateKey(record));
        }
        return formatLatestEvent(record, translation);
    }

    /**
     * The description of the record's package state, shown while it has no events.
     */
    public String getStatusDetail(TrackRecord record) {
        return EventStrings.stateDescription.lookup(stateKey(record));
    }

    public String formatNoEventTips(TrackRecord record) {
        return getStatusDetail(record);
    }

    /**
     * The text indexed for a record without a latest event.
     */
    public String translate(TrackRecord record) {
        return getStatusDetail(record);
    }

    /**
     * The alias when the record has one, else the number.
     */
    public String formatTitle(String trackNo, String alias) {
        return TextUtils.isEmpty(alias) ? trackNo : alias;
    }

    /**
     * The carrier name, preceded by the number when the title shows the alias.
     */
    public String formatSubtitle(String trackNo, String alias, String carrierName) {
        if (TextUtils.isEmpty(alias)) {
            return carrierName;
        }
        return TextUtils.isEmpty(carrierName) ? trackNo : trackNo + " - " + carrierName;
    }

    /**
     * The translated latest event when there is one, else the original.
     */
    public String formatLatestEvent(TrackRecord record, String translation) {
        return TextUtils.isEmpty(translation) ? record.getLatestEventDetail() : translation;
    }

    /**
     * Plain text of a result for the clipboard: number, carrier, state, then one line per event
     * (time and description).
     */
    public String formatTrackDetails(TrackRecord record, List<TrackEventItem> events) {
        StringBuilder text = new StringBuilder(record.getTrackNo());
        String carrier = getName(record.getFirstCarrierId());
        if (!TextUtils.isEmpty(carrier)) {
            text.append('\n').append(carrier);
        }
        text.append('\n').append(EventStrings.stateName.lookup(stateKey(record)));
        for (TrackEventItem event : events) {
            text.append('\n').append(event.detail.get()).append(' ').append(event.key.get());
        }
        return text.toString();
    }
}
