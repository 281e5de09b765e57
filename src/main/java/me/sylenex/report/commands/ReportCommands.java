/*
 * Handles the report commands: filing a report on a player, printing help, viewing one report by
 * id and adding a staff comment to it. Each static handler reads its arguments from the
 * CommandContext, works on reports through the plugin's report manager, and replies either with
 * I18n patterns filled by MessageFormat and colored from '&' codes or with fixed colored lines.
 * Viewing and commenting stop with a not-found message when the manager returns an empty Optional
 * for the id.
 */
package me.sylenex.report.commands;

import com.google.common.base.Strings;

import java.text.MessageFormat;
import java.util.Optional;

import me.sylenex.report.I18n;
import me.sylenex.report.ReportPlugin;
import me.sylenex.report.report.Report;
import me.sylenex.report.report.StaffComment;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import us.sparknetwork.cm.annotation.Command;
import us.sparknetwork.cm.command.arguments.CommandContext;

public class ReportCommands {

    @Command(
            names = "report",
            onlyPlayer = true,
            min = 2,
            usage = "Usage: /<command> <player> <reason>",
            permission = "reports.command.report"
    )
    public static boolean reportCommand(Player sender, CommandContext context){
        // Argument 0 names the reported player, and getJoinedArgs(1) gathers the remaining
        // arguments into the reason.
        OfflinePlayer reported = context.getObject(0, OfflinePlayer.class);
        String reportReason = context.getJoinedArgs(1);
        // The three-argument constructor takes the id from the manager's getNextId and the date
        // from the plugin's current time.
        Report report = new Report(sender.getName(), reportReason, reported.getName());
        ReportPlugin.getPlugin().getReportManager().addReport(report);
        // {0} is the reported name and {1} the reason. Colors are translated after formatting, so
        // '&' codes typed in the reason also become colors.
        String formattedMessage = MessageFormat.format(I18n.translate("reported.player"), reported.getName(), reportReason);
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', formattedMessage));
        // Pattern arguments are {0} reporter, {1} reported, {2} reason and {3} id. The id is passed
        // as a string so MessageFormat does not group it by locale, as in 1,234.
        String staffMessage = MessageFormat.format(I18n.translate("staff.reported.player"), sender.getName(), reported.getName(), reportReason, String.valueOf(report.getReportId()));
        // Only players online at this moment who hold reports.see get the notice, and that
        // includes the reporter if they hold it.
        Bukkit.getOnlinePlayers().stream()
                .filter(p -> p.hasPermission("reports.see"))
                .forEach(staff -> staff.sendMessage(ChatColor.translateAlternateColorCodes('&', staffMessage)));
        return true;
    }

    @Command(
            names = "reports",
            usage = "Usage: /<command> ",
            permission = "reports.command.reports.help"
    )
    public static boolean reportsCommand(CommandSender sender, CommandContext context){
        // The sub-command lines use the context's label instead of a fixed command name.
        sender.sendMessage(
                new String[]{
                        ChatColor.DARK_GRAY + ChatColor.STRIKETHROUGH.toString() + Strings.repeat("-", 32),
                        ChatColor.YELLOW + "  Reports Help  ",
                        ChatColor.YELLOW + "  /" + context.getCurrentLabel() + " view <id> - View a report",
                        ChatColor.YELLOW + "  /" + context.getCurrentLabel() + " staffcomment add <reportId> <comment>",
                        ChatColor.DARK_GRAY + ChatColor.STRIKETHROUGH.toString() + Strings.repeat("-", 32)
                }
        );
        return true;
    }

    @Command(
            names = { "reports view", "reports see"},
            min = 1,
            usage = "Usage: /<command> <id>",
            permission = "reports.command.reports.view"
    )
    public static boolean reportsViewCommand(CommandSender sender, CommandContext context){
        // This check is separate from the annotation's permission, so viewing also needs
        // reports.see. Without it, nothing is looked up.
        if(!sender.hasPermission("reports.see")){
            sender.sendMessage(ChatColor.RED + "No permission to see reports.");
            return true;
        }

        int reportId = context.getObject(0, Integer.class);
        Optional<Report> report = ReportPlugin.getPlugin().getReportManager().getReport(reportId);

        if(!report.isPresent()){
            // {0} is the requested id, passed as a string so it is not grouped by locale.
            String notFoundReport = MessageFormat.format(I18n.translate("report.not.found"), String.valueOf(reportId));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', notFoundReport));
            return true;
        }

        Report reportObject = report.get();

        // The header lines go out in this order: rule, id, reported user, reporter, reason. The
        // report date is not shown.
        sender.sendMessage(
                new String[]{
                        ChatColor.DARK_GRAY + ChatColor.STRIKETHROUGH.toString() + Strings.repeat("-", 32),
                        ChatColor.YELLOW + "  Report ID: " + reportObject.getReportId(),
                        ChatColor.YELLOW + "  Reported User: " + reportObject.getReportedNick(),
                        ChatColor.YELLOW + "  Reporter: " + reportObject.getReporterNick(),
                        ChatColor.YELLOW + "  Report Reason: " + reportObject.getReason(),
                }
        );

        // The heading appears only when comments exist. Each comment prints as the staff name, a
        // gray colon, then the text in gold.
        if(!reportObject.getStaffComments().isEmpty()){
            sender.sendMessage(ChatColor.YELLOW + " Staff Comments: ");
            reportObject.getStaffComments()
                    .forEach(comment -> sender.sendMessage(ChatColor.YELLOW + "   " + comment.getStaffNick() + ChatColor.DARK_GRAY + ": " + ChatColor.GOLD + comment.getComment()));
        }

        // This line is sent separately so that the closing rule comes after any comment lines.
        sender.sendMessage(ChatColor.DARK_GRAY + ChatColor.STRIKETHROUGH.toString() + Strings.repeat("-", 32));

        return true;
    }

    @Command(
            names = "reports staffcomment add",
            min = 2,
            onlyPlayer = true,
            usage = "Usage: /<command> <reportId> <comment>",
            permission = "reports.command.staffcomment.add"
    )
    public static boolean staffCommentAdd(Player sender, CommandContext context){
        int reportId = context.getObject(0, Integer.class);
        // Argument 0 is the report id, and the arguments from index 1 onward make up the comment
        // text.
        String comment = context.getJoinedArgs(1);
        Optional<Report> report = ReportPlugin.getPlugin().getReportManager().getReport(reportId);
        if(!report.isPresent()){
            String notFoundReport = MessageFormat.format(I18n.translate("report.not.found"), String.valueOf(reportId));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', notFoundReport));
            return true;
        }
        Report reportObject = report.get();
        // The comment carries the sender's UUID, their name and the current time. addComment skips
        // it if an equal comment is already present.
        StaffComment commentObject = new StaffComment(sender, comment);
        reportObject.addComment(commentObject);
        // saveReports runs after every comment. The confirmation below is sent even when
        // addComment skipped a duplicate.
        ReportPlugin.getPlugin().getReportManager().saveReports();
        String message = MessageFormat.format(I18n.translate("added.staff.comment"), String.valueOf(reportObject.getReportId()));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        return true;
    }
}
