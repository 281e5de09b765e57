/*
 * Records one staff comment on a report: the author's UUID and name, the text and a date,
 * converted to and from a map for Bukkit configuration serialization. Both plain constructors
 * stamp the plugin's current time. The map constructor restores the saved date and falls back to
 * the current time when it cannot be parsed. The @Data equality over all four fields is what
 * Report.addComment uses to drop duplicates.
 */
package me.sylenex.report.report;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Data;

import me.sylenex.report.ReportPlugin;

import org.bukkit.Bukkit;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Player;

@Data
public class StaffComment implements ConfigurationSerializable {
    private final UUID staffUuid;
    private final String staffNick;
    private final String comment;
    private final Date date;

    public StaffComment(Player staff, String comment){
        this.staffUuid = staff.getUniqueId();
        this.staffNick = staff.getName();
        this.comment = comment;
        this.date = ReportPlugin.getPlugin().getCurrentTime();
    }

    public StaffComment(UUID staffUuid, String staffNick, String comment){
        this.staffUuid = staffUuid;
        this.staffNick = staffNick;
        this.comment = comment;
        this.date = ReportPlugin.getPlugin().getCurrentTime();
    }

    public StaffComment(Map<String, Object> map){
        this.staffUuid = UUID.fromString((String)map.get("staff-uuid"));
        this.staffNick = (String) map.get("staff-nick");
        this.comment = (String)map.get("comment");
        // The date is read with the same pattern Report uses, so seconds survive a reload but
        // milliseconds do not.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz");
        Date parsedDate;
        try {
            parsedDate = format.parse((String) map.get("date"));
        } catch (ParseException e) {
            Bukkit.getLogger().severe("Failed to parse report date, maybe the format changed or the file is corrupt?, exception: ");
            e.printStackTrace();

            // The fallback date is the load time, not the time the comment was written.
            parsedDate = Date.from(Instant.now());
        }

        this.date = parsedDate;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        // stored as text so the map constructor can read it back with UUID.fromString
        map.put("staff-uuid", this.staffUuid == null ? null : this.staffUuid.toString());
        map.put("staff-nick", this.staffNick);
        map.put("comment", this.comment);
        // This must stay the same pattern the map constructor parses.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz");
        map.put("date", format.format(this.date));
        return map;
    }
}
