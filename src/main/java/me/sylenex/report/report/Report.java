/*
 * Holds one player report (id, reporter name, reason, reported name, date and staff comments) and
 * converts it to and from a map for Bukkit configuration serialization. serialize writes each
 * field under a fixed key, with the date as text. The map constructor reads the same keys, using
 * the current time for an unreadable date and an empty list for a missing or non-list comment
 * entry. Lombok generates the getters, equality and the constructors that the shorter ones
 * delegate to.
 */
package me.sylenex.report.report;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import me.sylenex.report.ReportPlugin;

import org.bukkit.Bukkit;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@RequiredArgsConstructor
public class Report implements ConfigurationSerializable {
    private final int reportId;
    private final String reporterNick;
    private final String reason;
    private final String reportedNick;
    private final Date date;
    /**
     * This field is not final, so the Lombok required-args constructor leaves it out and it keeps
     * this empty list.
     */
    private List<StaffComment> staffComments = new ArrayList<>();

    public Report(Map<String, Object> map) {
        this.reportId = (int) map.get("report-id");
        this.reporterNick = (String) map.get("reporter-nick");
        this.reason = (String) map.get("reason");
        this.reportedNick = (String) map.get("reported-nick");
        // This is the same pattern serialize uses. It keeps seconds but not milliseconds, so a
        // reloaded date can be up to 999 ms earlier than the saved one.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz");
        Date parsedDate;
        try {
            parsedDate = format.parse((String) map.get("date"));
        } catch (ParseException e) {
            Bukkit.getLogger().severe("Failed to parse report date, maybe the format changed or the file is corrupt?, exception: ");
            e.printStackTrace();

            parsedDate = Date.from(Instant.now());
        }
        this.date = parsedDate;
        // The list is read from "staff-commands", the key serialize writes, and is cast without
        // checking its elements.
        Object staffComments = map.get("staff-commands");
        if(staffComments instanceof List){
            this.staffComments = (List<StaffComment>) map.get("staff-commands");
        }else {
            this.staffComments = new ArrayList<>();
        }
    }

    public Report(int reportId, String reporterNick, String reason, String reportedNick) {
        this(reportId, reporterNick, reason, reportedNick, ReportPlugin.getPlugin().getCurrentTime());
    }

    public Report(String reporterNick, String reason, String reportedNick) {
        this(ReportPlugin.getPlugin().getReportManager().getNextId(), reporterNick, reason, reportedNick);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("report-id", this.reportId);
        map.put("reporter-nick", this.reporterNick);
        map.put("reason", this.reason);
        map.put("reported-nick", this.reportedNick);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz");
        map.put("date", format.format(this.date));
        map.put("staff-commands", this.staffComments);
        return map;
    }

    public void addComment(StaffComment comment){
        if(comment == null) throw new IllegalArgumentException("The comment can't be null");
        // StaffComment equality includes the date, so the same text from the same staff member at
        // a different time still counts as new.
        if(staffComments.contains(comment)) return;
        staffComments.add(comment);
    }

}
