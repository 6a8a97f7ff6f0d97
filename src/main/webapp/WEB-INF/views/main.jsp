<html>
<body>
<button onclick="call('ajaxcall')">ajaxcall</button>
<button onclick="call('invalidate')">invalidate</button>
<button onclick="call('initialize')">initialize</button>
<pre id="answer"></pre>
<script>
function call(url)
{
	fetch(url).then(r => r.text()).then(t => document.getElementById('answer').textContent = t);
}
</script>
</body>
</html>
