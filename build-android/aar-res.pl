#!/usr/bin/perl
# Prepares resources for Debian's aapt v1 (it predates aapt2): copies each unpacked AAR's res/ and
# the app's res/ under target/, rewriting what only aapt2 accepts, and writes aapt.properties
# (aapt.res: the -S arguments, app first; aapt.packages: the libraries' R packages).
# Usage: aar-res.pl TARGET_DIR APP_RES_DIR APP_JAVA_DIR (a library R committed there is not generated)
use strict; use warnings;
use File::Find; use File::Path qw(make_path remove_tree); use File::Basename;

my ($t, $appres, $java) = @ARGV;
my (@dirs, %pkgs, %seen);

sub clash { my ($f, $n) = @_; return 0 if $n =~ /^android:/; $seen{$n} //= $f; $seen{$n} ne $f }
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
sub spit { make_path(dirname($_[0])); open my $f, '>', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }

# Copies res dir $src to $dst; $nav turns navigation/ into xml/ (aapt v1 has no navigation type).
sub copy_res {
  my ($src, $dst, $nav) = @_;
  my %macro;
  my @files;
  find({ no_chdir => 1, wanted => sub { push @files, $_ if -f $_ } }, $src);
  for my $f (@files) {
    next unless $f =~ /\.xml$/ && $f =~ m{/values[^/]*/};
    my $s = slurp($f);
    while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2 }
  }
  for my $f (@files) {
    my $rel = substr($f, length($src) + 1);
    $rel =~ s{^navigation/}{xml/} if $nav;
    my $out = "$dst/$rel";
    if ($f !~ /\.xml$/) { make_path(dirname($out)); system('cp', $f, $out) == 0 or die; next }
    my $s = slurp($f);
    if ($rel =~ m{^values}) {
      $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
      $s =~ s{(<attr\s+name="android:[^"]+")\s+format="[^"]*"}{$1}g;
      $s =~ s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
      # an attr that an earlier library defined with another format is only referenced here
      # (aapt v1 keeps one format per attr; outside a declare-styleable the copy goes)
      $s =~ s{(<declare-styleable\b.*?</declare-styleable>)|<attr\s+(?:format="([^"]*)"\s+name="([^"]+)"|name="([^"]+)"\s+format="([^"]*)")\s*(/>|>.*?</attr>)}{
        if (defined $1) { my $d = $1; $d =~ s{<attr\s+(?:format="([^"]*)"\s+name="([^"]+)"|name="([^"]+)"\s+format="([^"]*)")}{clash($1 // $4, $2 // $3) ? "<attr name=\"" . ($2 // $3) . "\"" : $&}ge; $d }
        else { clash($2 // $5, $3 // $4) ? '' : $& } }gse;
      $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    } else {
      $s =~ s{"\@id/}{"\@+id/}g;
    }
    $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
    $s =~ s{\@navigation/}{\@xml/}g if $nav;
    spit($out, $s);
  }
}

remove_tree("$t/app-res", "$t/aar-res");
copy_res($appres, "$t/app-res", 1);
for my $aar (sort glob("$t/aars/*")) {
  my $name = basename($aar);
  if (-d "$aar/res" && (my @r = glob("$aar/res/*"))) { copy_res("$aar/res", "$t/aar-res/$name", 0); push @dirs, "$t/aar-res/$name" if -d "$t/aar-res/$name" }
  if (-s "$aar/R.txt" && -f "$aar/AndroidManifest.xml") {
    my ($p) = slurp("$aar/AndroidManifest.xml") =~ /package="([^"]+)"/;
    $pkgs{$p} = 1 if $p && !-f "$java/" . ($p =~ s{\.}{/}gr) . "/R.java";
  }
}
spit("$t/aapt.properties", "aapt.res=" . join(' ', map { "-S $_" } @dirs) . "\naapt.packages=" . join(':', sort keys %pkgs) . "\n");
