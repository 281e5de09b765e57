/*
 * Plug-in entry point. On enable it publishes the running instance through the static plugin
 * field, registers the two saved types, loads reports.yml from the data folder and hooks up the
 * report commands. On disable it writes every report back to that file.
 */
package me.sylenex.report;

import java.io.File;
import java.util.Date;

import lombok.Getter;

import me.sylenex.report.commands.ReportCommands;
import me.sylenex.report.report.Report;
import me.sylenex.report.report.ReportManager;
import me.sylenex.report.report.StaffComment;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

import us.sparknetwork.cm.CommandHandler;

@Getter
public class ReportPlugin extends JavaPlugin {
    @Getter
    private static ReportPlugin plugin;
    private ReportManager reportManager;

    @Override
    public void onEnable() {
        plugin = this;
        // Both types must be registered before loadReports runs, so the saved entries can be
        // rebuilt as objects.
        ConfigurationSerialization.registerClass(Report.class);
        ConfigurationSerialization.registerClass(StaffComment.class);
        reportManager = new ReportManager(new File(getDataFolder(), "reports.yml"));
        reportManager.loadReports();
        new CommandHandler(this).registerCommands(ReportCommands.class);
    }

    @Override
    public void onDisable() {
        reportManager.saveReports();
    }

    public Date getCurrentTime() {
        return new Date();
    }
}
