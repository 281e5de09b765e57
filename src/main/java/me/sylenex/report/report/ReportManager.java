/*
 * Keeps reports in memory by id, in the order they were added, and mirrors them to one YAML file.
 * loadReports fills the map and raises lastId to the highest saved id, so getNextId keeps counting
 * after a restart. addReport rewrites the whole file at once.
 */
package me.sylenex.report.report;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

@RequiredArgsConstructor
public class ReportManager {
    private final File file;
    private final Map<Integer, Report> reports = new LinkedHashMap<>();
    private int lastId;

    public void loadReports() {
        for (Object loaded : YamlConfiguration.loadConfiguration(file).getList("reports", List.of())) {
            // Each loaded entry must already have been rebuilt as a Report; any other item throws
            // ClassCastException here.
            Report report = (Report) loaded;
            reports.put(report.getReportId(), report);
            lastId = Math.max(lastId, report.getReportId());
        }
    }

    public int getNextId() {
        // Example: after loading ids 1 and 3, lastId is 3, so this returns 4 and leaves lastId at
        // 4.
        return ++lastId;
    }

    public void addReport(Report report) {
        reports.put(report.getReportId(), report);
        saveReports();
    }

    public Optional<Report> getReport(int reportId) {
        return Optional.ofNullable(reports.get(reportId));
    }

    public void saveReports() {
        YamlConfiguration config = new YamlConfiguration();
        config.set("reports", new ArrayList<>(reports.values()));
        try {
            config.save(file);
        } catch (IOException e) {
            // The failure is only logged, so callers cannot tell that the save did not happen.
            Bukkit.getLogger().severe("Failed to save the reports to " + file + ": " + e);
        }
    }
}
