"""Prints the plain closing line of the test run from Surefire's reports: 'tests: N passed, N failed, N skipped'."""
import glob, re

counts = {'tests': 0, 'failures': 0, 'errors': 0, 'skipped': 0}
for f in glob.glob('target/surefire-reports/TEST-*.xml'):
    head = re.search(r'<testsuite [^>]*>', open(f, encoding='utf-8').read()).group(0)
    for k in counts:
        m = re.search(r'\b' + k + r'="(\d+)"', head)
        counts[k] += int(m.group(1)) if m else 0
failed = counts['failures'] + counts['errors']
print(f"tests: {counts['tests'] - failed - counts['skipped']} passed, {failed} failed, {counts['skipped']} skipped")
